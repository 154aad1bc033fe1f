-- The student sample's tables. A student id is the nine digits of the login field.
create table student (
    student_id  varchar(9)   not null primary key,
    first_name  varchar(30)  not null,
    last_name   varchar(30)  not null,
    address     varchar(60)  null,
    city        varchar(30)  null,
    state_code  varchar(2)   null,
    zip         varchar(10)  null,
    major       varchar(30)  null
);

-- The majors, semesters and instructors are those of the courses.
create table course (
    course_id   varchar(10)  not null primary key,
    title       varchar(60)  not null,
    major       varchar(30)  not null,
    semester    varchar(20)  not null,
    instructor  varchar(40)  null,
    fee         real         not null
);

create table enrollment (
    student_id  varchar(9)   not null,
    course_id   varchar(10)  not null,
    primary key (student_id, course_id)
);

create table account (
    student_id  varchar(9)   not null primary key,
    balance     real         not null
);

create table payment (
    student_id  varchar(9)   not null,
    pay_date    date         not null,
    amount      real         not null,
    description varchar(60)  null
);

create table book (
    isbn        varchar(13)  not null primary key,
    title       varchar(60)  not null,
    course_id   varchar(10)  not null,
    price       real         not null
);

create table book_order (
    student_id  varchar(9)   not null,
    course_id   varchar(10)  not null,
    isbn        varchar(13)  not null
);
